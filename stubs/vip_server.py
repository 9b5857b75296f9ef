"""Stand-in for the VIP server, a billing service that can't be had: every device is unpaid.
vip?code=C gives {"vip": false}; rwm?code=C the address that would authorize C."""
import json
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlparse


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        code = parse_qs(url.query).get("code", [""])[0]
        if url.path.endswith("/vip"):
            body = json.dumps({"vip": False})
        elif url.path.endswith("/rwm"):
            body = "http://%s/authorize?%s" % (self.headers["Host"], urlencode({"code": code}))
        else:
            return self.send_error(404)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body.encode())


ThreadingHTTPServer(("127.0.0.1", 9978), Handler).serve_forever()
